package sk.valmetor.safarik.ihra;

import java.awt.Color;

public class Ball {
	// Fibonacci numbers, filled by Run: a ball hit as the n-th in a chain scores fib[n]
	static int[] fib;
	
	double x, y, vx, vy;
	int r;
	Color color;
	int time = 0;
	int before = 0;
	int score = 0;
	boolean hit = false;
	
	public Ball(double x, double y, double vx, double vy, int r, Color color) {
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.r = r;
		this.color = color;
	}
}
