/*
 * Full-screen splash sequence on a fixed 240x320 area, driven by an AnimationTask on a Timer.
 * Phase 0 shows a logo with a progress bar and moves to phase 1 once progress reaches 20. Phase 1
 * shows the game logo with its bottom edge at logoY and opens the menu once fadeCounter reaches
 * 20; paint only reads these counters and reacts to them.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

    public void refresh() {
        repaint();
        serviceRepaints();
    }

    /**
     * Creates at most one timer; phase 1 repaints every 2 ms at once, and other phases every 100
     * ms after a 250 ms delay. The phase is read here, so it must be set before the call.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            if (phase == 1) {
                timer.schedule(new AnimationTask(this), 0, 2);
            } else {
                timer.schedule(new AnimationTask(this), 250, 100);
            }
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void paint(Graphics g) {
        if (phase == 0) {
            g.setFont(Font.getFont(32, 0, 8));
            g.setColor(0xffffff);
            g.fillRect(0, 0, width, height);
            g.drawImage(companyLogo, width / 2 - 64, height / 2 - 70, 0);
            g.setColor(0xff0000);
            g.drawString("www.gamestudio.example", width / 2, height - 40, 16 | 1);
            // Each progress step adds 5 pixels, so 20 fills the 100-pixel outline drawn below.
            g.fillRect(width / 2 - 50, height - 60, progress * 5, 8);
            g.setColor(0x000000);
            g.drawRect(width / 2 - 50, height - 60, 100, 8);
            if (progress == 20) {
                stopTimer();
                phase = 1;
                startTimer();
            }
        }
        // Not an else branch, so on the frame that ends phase 0 the phase 1 screen is drawn over
        // it at once.
        if (phase == 1) {
            if (fadeCounter >= 20) {
                stopTimer();
                midlet.showMenu();
            }
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, width, height);
            g.drawImage(gameLogo, 0, logoY, 32 | 4);

        }
    }

    GameMidlet midlet;

    Timer timer;

    Image companyLogo;
    Image gameLogo;

    int progress;
    int width;
    int height;
    int logoY;
    int phase;
    int fadeCounter;
    int bounceStage;
    int settleStage;


    public SplashCanvas(GameMidlet midlet) {
        phase = 0;
        setFullScreenMode(true);
        try {
            companyLogo = Image.createImage("/logo.png");
            gameLogo = Image.createImage("/gamelogo.png");
        } catch (Exception e) {
            System.out.println("Problem in Image loding in loding " + e);
        }
        this.midlet = midlet;
        height = 320;
        width = 240;
        progress = 0;
        logoY = 0;
        bounceStage = 0;
        settleStage = 0;
        startTimer();
    }
}
