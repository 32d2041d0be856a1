/*
 * Holds a ball's position and three image slots, each filled from the same resource, and draws the
 * slot picked by frame. Position and frame are public fields set by callers.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Ball {
   public Image[] images = new Image[3];
   public int x;
   public int y;
   public int frame = 0;
   
   public Ball(int ix,int iy){
      x = ix;
      y = iy;
      try {
          images[0] = Image.createImage("/ball.png");
          images[1] = Image.createImage("/ball.png");
          images[2] = Image.createImage("/ball.png");

       } //try ends
      catch (Exception ex1) {
          System.out.println("Exception in Ball image loading"+ex1);
          }
      frame =0;
    }
   public final void draw(Graphics g){ 
      // Anchor 3 is HCENTER plus VCENTER, so the image is centered on x,y; frame must stay within
      // 0 to 2.
      g.drawImage(images[frame],x,y,3);
   }
}
