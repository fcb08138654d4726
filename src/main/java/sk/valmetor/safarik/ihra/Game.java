/*
 * The playing screen of a chain-reaction ball game, drawn into an 800x600 buffer that paint
 * returns. Each loop tick moves the free balls unless the game is paused, then draws the
 * background, walls, balls, HUD, overlay window, buttons and the send-result notice. One click per
 * level places a seed hit ball. Any free ball that touches a hit ball becomes a hit ball itself,
 * and when the last hit ball has shrunk away the level ends. The main-menu button stores the game
 * state in static fields, and the constructor reads it back.
 */
package sk.valmetor.safarik.ihra;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Game extends Screen {
	
	Loop loop;
	
	/**
	 * time holds the latest tick passed to loop, and lvl_time the tick at which the level last
	 * (re)started; mouseClick compares the two.
	 */
	int time=0;
	int lvl_time = 0;
	
	BufferedImage bg;
	long score = 0, total_score = 0;
	Level actual_lvl;
	/**
	 * pause, finished and sending_score decide whether drawWindow's overlay is drawn each tick,
	 * and sending_score also routes key input to the nickname.
	 */
	boolean pause=false;
	boolean started=false;
	boolean finished=false;
	boolean sending_score=false;
	/**
	 * sent_score turns on the notice in loop, and successfully_sent stops any further request once
	 * the server has confirmed one.
	 */
	boolean sent_score = false, successfully_sent = false;
	/**
	 * When true, pohyb adds downward acceleration and floor bounces lose speed, so leftover balls
	 * fall and settle after a level ends.
	 */
	boolean applyGravitation = false;
	
	/**
	 * Tick at which the last send attempt completed; the notice fades over 2*Loop.fps ticks from
	 * it.
	 */
	int notice_time = 0;
	
	ArrayList<Ball> balls;
	/**
	 * Balls that have been hit and are growing, holding or shrinking. A free ball that touches one
	 * of them joins this list.
	 */
	ArrayList<Ball> hit_balls = new ArrayList<Ball>();
	
	Font default_font, font;
	FontMetrics fm;
	
	String nickname = "";
	
	BufferedImage walls_image;
	
	//loading things
	static boolean resume=false;
	/**
	 * Written by the main-menu button and read by the constructor when resume is true; the lists
	 * are stored as the same objects, not rebuilt.
	 */
	static ArrayList<Ball> balls_resume;
	static ArrayList<Ball> hit_balls_resume;
	static Level actual_lvl_resume;
	static long score_resume = 0;
	static boolean started_resume;
	static long total_score_resume = 0;
	static int lvl_time_resume = 0;
	static boolean finished_resume;
	
	/**
	 * Level 1 is always prepared first so that balls and buttons exist. With resume, the stored
	 * state then replaces it, leaving the game either paused or finished, with the restart and
	 * menu buttons visible.
	 */
	public Game(Loop loop, boolean resume) {
		Sound.stopMenuMusic();
		Sound.playMusic1();
		this.loop = loop;
		
		actual_lvl = new Level("1");
		prepareLevel(actual_lvl);
		
		addButtons();
		
		if (resume) {
			balls = balls_resume;
			hit_balls = hit_balls_resume;
			actual_lvl = actual_lvl_resume;
			score = score_resume;
			total_score = total_score_resume;
			lvl_time = lvl_time_resume;
			finished = finished_resume;
			started = started_resume;
			if (finished) {
				applyGravitation = true;
				buttons[0].isVisible = true;
				buttons[1].isVisible = true;
			}else {
				pause = true;
				buttons[0].isVisible = true;
				buttons[1].isVisible = true;
			}
		}
		// Cleared so that a later Game starts fresh unless the menu button stores state again.
		Game.resume = false;
		
		img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);
		gr = (Graphics2D)img.getGraphics();
		setAA();
		
		default_font = gr.getFont();
		font = new Font("SansSerif", Font.BOLD, 15);
		gr.setFont(font);
		// fm is measured for this 15pt bold font and reused by later drawing code.
		fm = gr.getFontMetrics();
		
		bg=null;
		try {
			bg = ImageIO.read(getClass().getResource("/images/bg.png"));
		} catch (Exception e) {
			System.out.println("Background image not found!");
		}
		
		walls_image = null;
		try {
			walls_image = ImageIO.read(getClass().getResource("/images/walls.png"));
		} catch (Exception e) {
			System.out.println("Background image not found!");
		}
	}
	
	/**
	 * Creates four hidden buttons, toggled by index elsewhere: 0 restart, 1 main menu, 2 next
	 * level, 3 send score. Buttons 1 to 3 sit in nearly the same spot, and levelEnd shows at most
	 * one of them.
	 */
	public void addButtons() {
		ActionListener restart = new ActionListener() { public void actionPerformed(ActionEvent evt) {
		        restartLevel();
		}};
		ActionListener menu = new ActionListener() { public void actionPerformed(ActionEvent evt) {
				resume = true;
				balls_resume = balls;
				hit_balls_resume = hit_balls;
				actual_lvl_resume = actual_lvl;
				score_resume = score;
				total_score_resume = total_score;
				lvl_time_resume = lvl_time;
				finished_resume = finished;
				started_resume = started;
		        loop.changeScreen(new MainMenu(loop));
		}};
		ActionListener nextlevel = new ActionListener() { public void actionPerformed(ActionEvent evt) {
			nextLevel();
		}};
		ActionListener sendScore = new ActionListener() { public void actionPerformed(ActionEvent evt) {
			openSendingDialog();
		}};
		
		buttons =  new Button[4];
		buttons[0] = new Button(new Rectangle(300, 375, 104, 42), "restartlevel_in", "restartlevel_out", restart);
		buttons[1] = new Button(new Rectangle(435, 375, 62, 42), "mainmenu_in", "mainmenu_out", menu);
		buttons[2] = new Button(new Rectangle(433, 375, 66, 42), "nextlevel_in", "nextlevel_out", nextlevel);
		buttons[3] = new Button(new Rectangle(420, 375, 78, 42), "sendscore_in", "sendscore_out", sendScore);
		
		buttons[0].isVisible = false;
		buttons[1].isVisible = false;
		buttons[2].isVisible = false;
		buttons[3].isVisible = false;
		
		lvl_time = 0;
	}
	
	/**
	 * Switches the overlay to nickname entry. Only the send button stays visible, moved beside the
	 * input box, and it is rebound from opening this dialog to actually sending. drawWindow then
	 * takes its nickname branch.
	 */
	public void openSendingDialog() {
		buttons[0].isVisible = false;
		buttons[1].isVisible = false;
		buttons[2].isVisible = false;
		buttons[3].isVisible = true;
		buttons[3].bound = new Rectangle(500, 270-5, 78, 42);
		ActionListener sendScore = new ActionListener() { public void actionPerformed(ActionEvent evt) {
			sendScore();
		}};
		buttons[3].action = sendScore;
		
		finished = false;
		sending_score = true;
	}
	
	// MD5 hex digest of nickname, salt and score, used to sign the submitted score
	public String zahashuj(String nickname, long score) {
		String output = "";
		byte[] bytesOfMessage=null;
  		MessageDigest md=null;
		try {
			String str = nickname + "salt" + '1' + '2' + '3' + score;
			bytesOfMessage = str.getBytes("UTF-8");
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	    byte[] thedigest = md.digest(bytesOfMessage);
	    // Each digest byte becomes two lowercase hex digits. Negative bytes are shifted by 256, so
	    // -1 gives ff, and values below 16 get a leading zero, so 10 gives 0a.
	    for (int i=0; i<thedigest.length; i++) {
	        if(thedigest[i]<0)output+=Integer.toHexString(thedigest[i]+256);
	        else {
	            if(thedigest[i]<16)output+="0";
	            output+=Integer.toHexString(thedigest[i]);
	        }        
	    }
	    return output;
	}
	
	/**
	 * Sends the combined score, the nickname and the hash as query parameters of an HTTP GET, on
	 * the caller's thread. It reads the whole reply and counts the send a success only if the
	 * reply equals the exact confirmation text; any exception counts as a failure.
	 */
	public void sendScore() {
		String result="";
		String hash = zahashuj(nickname, total_score + score);
		String urlStr = "http://scores.example/ihra/score.php?score=" + (total_score + score) + "&nick=" + nickname + "&code="+hash;
		sent_score = true;
		
		// sent_score is already set here, so a repeat press after a success skips the request and
		// leaves notice_time unchanged.
		if (successfully_sent) return;
		
		try {
			URL url = new URL(urlStr);
			URLConnection conn = url.openConnection();
			
			StringBuffer sb = new StringBuffer();
			try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
				String line;
				while ((line = rd.readLine()) != null) {
					sb.append(line);
				}
			}
			
			result = sb.toString();
			if (result.equals("Score has been successfully sent!")) {
				successfully_sent = true;
			}else {
				successfully_sent = false;
			}
		} catch (Exception e) {
			successfully_sent = false;
		}
		notice_time = time;
	}
	
	/**
	 * Outlines each wall, then copies the same screen-space region of walls_image inside the
	 * outline so the texture lines up across walls. The cast requires each wall to be a
	 * java.awt.Rectangle.
	 */
	public void drawWalls() {
		gr.setColor(new Color(255, 255, 255, 200));
		for (Rectangle2D rec: actual_lvl.walls) {
			gr.drawRect((int)rec.getX(), (int)rec.getY(), (int)rec.getWidth(), (int)rec.getHeight());
		}
		
		for (Rectangle2D rec: actual_lvl.walls) {
			Rectangle r = (Rectangle) rec;
			
			gr.drawImage(walls_image, r.x+1, r.y+1, r.x+r.width, r.y+r.height,
					r.x, r.y, r.x+r.width, r.y+r.height, null);
		}
	}
	
	public void drawWindow() {
		if (sending_score) {
			gr.setColor(new Color(0, 0, 0, 200));
			gr.fillRoundRect(200, 260, 400, 50, 10, 10);	
			gr.setColor(new Color(100, 100, 200));
			gr.drawRoundRect(200, 260, 400, 50, 10, 10);
			
			gr.setFont(new Font("SansSerif", Font.BOLD, 16));
			FontMetrics fm = gr.getFontMetrics();
			
			gr.setColor(new Color(230, 230, 230));
			gr.drawString("Nickname: ", 209, 270+23);
			
			gr.setColor(new Color(220, 140, 0));
			gr.drawString(nickname, 300, 270+23);
			
			// The cursor alternates every 30 ticks: ticks 0 to 29 show it and ticks 30 to 59 hide
			// it.
			if (((time/30)%2)==0) {
				gr.fillRect(300+fm.stringWidth(nickname), 270+25, 10, 3);
			}
			
			return;
		}
		
		gr.setColor(new Color(0, 0, 0, 200));
		gr.fillRoundRect(275, 110, 250, 350, 10, 10);	
		gr.setColor(new Color(100, 100, 200));
		gr.drawRoundRect(275, 110, 250, 350, 10, 10);
		
		String s = "";		
		if (!finished) {
			gr.setColor(new Color(230, 230, 230));
			s="Pause";
		}else {
			// A level is won when the hit balls (the level total minus the balls still free) reach
			// balls_required. For example, with 20 balls, 5 still free and 12 required, 15 >= 12
			// gives Perfect.
			if (actual_lvl.balls - balls.size() >= actual_lvl.balls_required) {
				gr.setColor(new Color(0, 180, 0));
				s="Perfect!";
			}else {		
				gr.setColor(new Color(180, 0, 0));
				s="You Failed!";
			}
		}
		
		gr.setFont(new Font("SansSerif", Font.BOLD, 30));
		int w = fm.stringWidth(s);
		gr.drawString(s, 400-w, 160);
		
		gr.setFont(font);
		
		gr.setColor(Color.orange);
		gr.drawString("Level: ", 300, 220);
		
		gr.setColor(new Color(0, 150, 200));
		gr.drawString("Balls: ", 300, 250);
		gr.drawString("Balls in lvl: ", 300, 280);
		
		gr.setColor(Color.GRAY);
		gr.drawString("Level score: ", 300, 310);
		gr.drawString("Total score: ", 300, 340);
		
		gr.setColor(Color.WHITE);
		gr.drawString(actual_lvl.id + "", 430, 220);
		gr.drawString((actual_lvl.balls - balls.size()) + " / " + actual_lvl.balls_required, 430, 250);
		gr.drawString(actual_lvl.balls + "", 430, 280);
		gr.drawString(score + "", 430, 310);
		gr.drawString(score + total_score + "", 430, 340);
	}
	
	/**
	 * Tests p against each wall with its left and top edges pushed out 3 pixels; prepareLevel uses
	 * this to keep spawns off walls.
	 */
	public boolean pointInWall(Point p) {
		for (Rectangle2D rec: actual_lvl.walls) {
			Rectangle r = new Rectangle((int)rec.getX()-3, (int)rec.getY()-3, (int)rec.getWidth()+3, (int)rec.getHeight()+3);
			if (MyMath.pointInRectangle(p, r))
				return true; //intersects with wall
		}
		return false;
	}
	
	/**
	 * Refills balls with l.balls new free balls placed at random in the 800x570 area above the
	 * HUD, retrying any spot inside a wall. Each ball gets radius 3, a random opaque colour, and x
	 * and y speeds from [-3, 3). hit_balls is left untouched; restartLevel clears it.
	 */
	public void prepareLevel(Level l) {
		balls = new ArrayList<Ball>(l.balls);
		Ball b = null;
		Point p = null;
		
		applyGravitation = false;
		
		for (int i=0;i<l.balls;i++) {
			double x, y;
			do {
				x = Math.random() * 800;
				y = Math.random() * 570;
				p = new Point((int)x, (int)y);
				} while (pointInWall(p));
			
			Color c = new Color((int)(Math.random() * 255), (int)(Math.random() * 255), (int)(Math.random() * 255), 255);
			
			b = new Ball(x, y, Math.random()*6 - 3, Math.random()*6 - 3, 3, c);
			balls.add(b);
		}
	}
	
	/**
	 * Also called by nextLevel after loading. Setting lvl_time to the current tick makes
	 * mouseClick ignore clicks for the next two ticks.
	 */
	public void restartLevel() {
		score = 0;
		prepareLevel(actual_lvl);
		started = false;
		finished = false;
		pause = false;
		
		buttons[0].isVisible = false;
		buttons[1].isVisible = false;				
		buttons[2].isVisible = false;
		buttons[3].isVisible = false;
		
		hit_balls.clear();
		lvl_time = time;
	}
	
	/**
	 * Runs when the last hit ball disappears. It turns on gravity and shows restart. A won level
	 * also shows next level, or send score on the last level, where nextlevel holds the text null;
	 * a failed level shows the main menu button instead.
	 */
	public void levelEnd() {
		Sound.playSound("effect.wav", 0, 0);
		applyGravitation = true;
		finished = true;
		buttons[0].isVisible = true;
		
		if (actual_lvl.balls - balls.size() >= actual_lvl.balls_required) {
			if (actual_lvl.nextlevel.equals("null"))
				buttons[3].isVisible = true;
			else
				buttons[2].isVisible = true;
		}else {
			buttons[1].isVisible = true;
		}
	}
	
	public void vykresliGulicky() {
		Ball b=null;
		for(int i=0;i<balls.size();i++){
			b=balls.get(i);
			gr.setColor(b.color);
			gr.fillOval((int)b.x-b.r, (int)b.y-b.r, b.r*2, b.r*2);
		}
		
		for(int i=0;i<hit_balls.size();i++){
			b=hit_balls.get(i);
			
			if (!pause) b.time++;
			
			boolean remove=false;
			
			// A hit ball's radius grows linearly to the level radius over Loop.fps ticks, holds
			// until (1 + actual_lvl.time) * Loop.fps ticks, then shrinks by 3 per tick. With fps
			// 30, radius 30 and time 2, tick 15 gives 15, tick 95 gives 15, and tick 100 gives 0.
			if (b.time < Loop.fps) {
				b.r = (int)(actual_lvl.radius / (float)Loop.fps * b.time);
			}else if (b.time > ( 1 + actual_lvl.time ) * Loop.fps) {
				b.r = (int)(actual_lvl.radius) - (int)(b.time - ( 1 + actual_lvl.time ) * (float)Loop.fps) * 3;
			}
			
			// The time>10 check stops a ball from being dropped in its first ticks, when the
			// growth formula can still yield radius 0.
			if (b.r <= 0 && b.time>10) {
				remove=true;
			}
			
			if (remove) {
				hit_balls.remove(i);
				// Stepping back keeps the loop from skipping the element that shifted into slot i.
				i--;
				
				if (hit_balls.size() == 0) {
					levelEnd();	
				}
				
			}else {
				gr.setColor(b.color);
				gr.fillOval((int)b.x-b.r, (int)b.y-b.r, b.r*2, b.r*2);
			}
		}
		
		for(int i=0;i<hit_balls.size();i++){
			b=hit_balls.get(i);
			
			// Balls with before at zero get no label. The label is centred with fm, rises half a
			// pixel per tick and, after tick 50, loses 20 alpha per tick: tick 55 gives 155, and
			// it is transparent from tick 63.
			if(b.before!=0){
				int alpha = 0;
				if(b.time<=50){alpha=255;}else{alpha = 255 - 20*(b.time-50);}
				
				gr.setColor(new Color(255, 255, 255, Math.max(0, alpha)));
				gr.drawString(""+b.score, (int)(b.x - ((double)fm.stringWidth(""+b.score))/2), (int)(b.y+7) - b.time / 2);
				
			}
		}
	}
	
	/**
	 * Tests the ball's next position against each wall padded by 3 pixels on every side. The side
	 * that MyMath.whichLine returns picks the placement: 0 left, 1 top, 2 bottom, 3 right. The
	 * ball is set just outside that side and its matching speed is reversed, and top hits are
	 * damped under gravity like the floor.
	 */
	public void collisionWithWalls(Ball b) {
		for (Rectangle2D rec: actual_lvl.walls) {
			Rectangle r = new Rectangle((int)rec.getX()-3, (int)rec.getY()-3, (int)rec.getWidth()+6, (int)rec.getHeight()+6);
			
			Point p = new Point((int)(b.x+b.vx),(int)(b.y+b.vy));
			if (MyMath.pointInRectangle(p, r)) {
				int line = MyMath.whichLine((Rectangle)rec, p);
				switch (line) {
					case 0:
						b.x = r.x-1;																			
						b.vx=-b.vx;
					break;case 1:
						b.y = r.y-0;
						b.vy=-b.vy;
						
						if (applyGravitation) {
							b.vy /= 1.5;
							b.vx /= 1.08;
						}
					break;case 2:
						b.y = r.y + r.height + 1;
						b.vy=-b.vy;
					break;case 3:
						b.x = r.x + r.width + 1;
						b.vx=-b.vx;
					break;
				}
			}
		}
	}
	
	/**
	 * Advances each free ball one tick: gravity if on, bounces off the area edges, the move
	 * itself, then walls. It then checks contact with the hit balls; a touching ball gets chain
	 * depth one more than the ball it hit and scores Ball.fib at that depth, with the index capped
	 * at 39.
	 */
	public void pohyb() {		
		Ball b=null;
		Ball h=null;

		for(int i=0;i<balls.size();i++) {
			b=balls.get(i);
		  		
			if (applyGravitation) {
				b.vy+=0.3;
			}
		
  			if(b.x>800-b.r){		
	  			b.x=800-b.r;
	  			b.vx=-b.vx;
	  		}
	  		if(b.x<0+b.r){			
	  			b.x=0+b.r;
	  			b.vx=-b.vx;
	  		}
	  		if(b.y+b.vy>569-b.r){
	  			b.y=569-b.r;
	  			b.vy=-b.vy;
	  				
	  			if (applyGravitation) {
	  				// Under gravity a floor bounce keeps 1/1.5 of the vertical speed and 1/1.08 of
	  				// the horizontal speed, so vy 6 becomes -4.
	  				b.vy/=1.5;
	  				b.vx/=1.08;
	  			}
	  		}
	  		if(b.y<0+b.r){			//top
	  			b.y=0+b.r;
	  			b.vy=-b.vy;
	  		}
	  					
	  		b.x+=b.vx;
	  		b.y+=b.vy;
			collisionWithWalls(b);
			
	  		for(int j=0;j<hit_balls.size(); j++) {
	  			h=hit_balls.get(j);
	  			if(Math.sqrt(Math.pow(b.x-h.x, 2)+Math.pow(b.y-h.y, 2)) <= b.r+h.r){
	  				b.hit=true;
	  				b.before=h.before+1;
	  				b.score=Ball.fib[Math.min(39, b.before)];
	  				b.color = new Color(b.color.getRed(), b.color.getGreen(), b.color.getBlue(), 200);
	  						
	  				score+=b.score;
	  				// Removing the ball and stepping i back keeps the outer loop on the next free
	  				// ball. The break stops checking further hit balls for this one.
	  				balls.remove(b);
	  				i--;
	  				
	  				hit_balls.add(b);
	  				
	  				// Pan maps x from 0..800 and y from 0..570 onto -1..1, so x 600 gives 0.5.
	  				if (Settings.sound3D) Sound.playSound("hit.wav", (float)(b.x/800 * 2 - 1), (float)(b.y/570 * 2 - 1)); else Sound.playSound("hit.wav", 0, 0);
	  				break;
	  			}
	  		}
		}
	}
	
	@Override
	void keyType(KeyEvent e) {
		// Uses the typed character, so Escape and Backspace match their control characters, 27 and
		// 8.
		int code = e.getKeyChar();
		
		// Escape toggles pause together with the restart and menu buttons. It is ignored once the
		// level has ended and during nickname entry.
		if(code==KeyEvent.VK_ESCAPE && !finished && !sending_score){
        	pause=!pause;
        	buttons[0].isVisible = !buttons[0].isVisible;
        	buttons[1].isVisible = !buttons[1].isVisible;
    		return;
    	} 
		
		if (sending_score) {
			// Accepts ASCII letters, digits and underscore up to 13 characters; with 12 already
			// typed, one more is still added.
			if (nickname.length()<13 && ((code>='0' && code <='9') || (code>='A' && code <='Z') || (code>='a' && code <='z') || code == '_')) {
				nickname += e.getKeyChar();
			}
			if (code == KeyEvent.VK_BACK_SPACE && nickname.length()>0) {
				nickname = nickname.substring(0, nickname.length()-1);
			}
		}
	}

	@Override
	void mouseMove(MouseEvent e) {
	}

	@Override
	void mouseClick(int x, int y) {
		// Only the first click of a level counts, and only when the game is not paused and more
		// than two ticks have passed since lvl_time. The click seeds a hit ball with score 1.
		if (!started && !pause && time>lvl_time+2) {
			Ball b = new Ball(x-3, y-3, 0, 0, 3, new Color(255,255,255,200));
			b.score = 1;
			hit_balls.add(b);
			started = true;
		}
	}

	@Override
	Image paint() {
		return img;
	}

	@Override
	public void loop(int t) {
		time = t;
		
		if (!pause) pohyb();
		
		gr.drawImage(bg, 0, 0, null);
		drawWalls();
		vykresliGulicky();
    	drawHUD();
   
    	if (pause || finished || sending_score) 
    		drawWindow();
    	
    	drawButtons();
    	
    	//notifications
    	if (sent_score) {
    		if (successfully_sent) {
    			if (time-notice_time < 2 * Loop.fps) {
    				// Alpha falls linearly from 255 to 0 over 2*Loop.fps ticks; with fps 30 it is
    				// 127 after 30 ticks.
    				gr.setColor(new Color(0, 230, 0, (int)(255-255/((double)2 * Loop.fps)*(time-notice_time))));
    				gr.setFont(new Font("SansSerif", Font.BOLD, 30));
    				gr.drawString("Score has been successfully sent", 156, 150);
    			}
    			// After a successful send, the screen returns to the main menu once the fade time
    			// has passed. A failure notice only fades out.
    			if (time-notice_time > 2 * Loop.fps) {
    				loop.changeScreen(new MainMenu(loop));
    			}
    		}else {
    			if (time-notice_time < 2 * Loop.fps) {
    				gr.setColor(new Color(230, 0, 0, (int)(255-255/((double)2 * Loop.fps)*(time-notice_time))));
    				gr.setFont(new Font("SansSerif", Font.BOLD, 30));
    				gr.drawString("An error occurred while sending a score!", 104, 150);
    			}
    		}
    	}
	}
	
	/**
	 * Loads the next level into the same Level object and adds the level score to total_score. It
	 * does this before restartLevel sets score back to zero.
	 */
	public void nextLevel() {
		actual_lvl.load(actual_lvl.nextlevel);
		total_score += score;
		restartLevel();
	}
	
	/**
	 * Draws the 30-pixel strip from y 570 to 600. The total score is shifted right by the width of
	 * the score text. The hit count sits in the gap of the Balls label, green once it meets
	 * balls_required and red before that.
	 */
	public void drawHUD() {
		gr.setColor(Color.BLACK);
    	gr.fillRect(0, 600-30, 800, 31);
    	
    	gr.setColor(new Color(100, 100, 200));
    	gr.drawLine(0, 600-30-1, 800, 600-30-1);
    	
    	gr.setFont(default_font);
    	gr.setColor(Color.GRAY);
    	gr.drawString("Copyright \u00A9 2012 Jan Novak", 610, 590);
    	gr.setFont(font);
		
		gr.setColor(Color.orange);
		gr.drawString("Level: " + actual_lvl.id, 30, 590);
		
    	gr.setColor(Color.GRAY);
    	gr.drawString("Score: " + score, 260, 590);
    	
    	int posun = fm.stringWidth(""+score);
    	gr.setColor(Color.GRAY);
    	gr.drawString("Total Score: " + (total_score + score), 350 + posun, 590);
		
		gr.setColor(new Color(0, 150, 200));
		gr.drawString("Balls:         /  " + actual_lvl.balls_required, 120, 590);
		
		if (actual_lvl.balls - balls.size() >= actual_lvl.balls_required) {
			gr.setColor(new Color(0, 250, 0));
		}else {
			gr.setColor(new Color(250, 0, 0));
		}
		
		gr.drawString("" + (actual_lvl.balls-balls.size()), 120+50, 590);
	}
}
