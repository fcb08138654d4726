/*
 * Starts the game: it fills Ball.fib with the first 40 Fibonacci numbers, prepares sound, shows
 * the centred fixed-size window, and starts the game loop on its own thread.
 */
package sk.valmetor.safarik.ihra;

public class Run
{
    public static void main(String[] args)
    {
        System.out.println("Spustam...");
        Ball.fib = new int[40];
        Ball.fib[0] = 1;
        Ball.fib[1] = 1;
        for (int i=2; i<Ball.fib.length; i++)
        {
            // Starts from 1, 1; the last entry, 102334155, still fits in an int.
            Ball.fib[i] = Ball.fib[i-1] + Ball.fib[i-2];
        }

        final Okno okno = new Okno();
        
        Sound.prepare();
        
        okno.setResizable(false);
        okno.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        okno.setTitle("Chain Reaction Game");
        okno.setVisible(true);
        okno.vycentruj();
        final Loop loop = new Loop(okno);
        new Thread(loop, "loop thread").start();
        okno.setLoop(loop);  // predáme slučku oknu
    }

}
