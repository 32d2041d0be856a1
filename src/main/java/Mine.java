/*
 * Holds a mine's position and one image loaded at construction, and draws that image at the
 * position.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Mine {
   public Image image;
   public int x;
   public int y;
   
   public Mine(int ix,int iy){
      x = ix;
      y = iy;
      try {
          image = Image.createImage("/mines.png");
           } //try ends
      catch (Exception ex1) {
          System.out.println("Exception in mines image loading"+ex1);
          }
    }
   public final void draw(Graphics g){ 
      // Anchor 3 combines HCENTER and VCENTER, so x,y is the image's center.
      g.drawImage(image,x,y,3);
   }
}
