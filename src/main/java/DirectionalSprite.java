/*
 * Holds a position, a direction code and a frame index, and loads four three-slot image arrays,
 * one per direction, each filled from a single resource. Callers set the public fields directly.
 * draw then uses the direction to pick an array and the frame to pick a slot within it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DirectionalSprite {
   public Image[] rightImages = new Image[3];
   public Image[] leftImages = new Image[3];
   public Image[] upImages = new Image[3];
   public Image[] downImages = new Image[3];
 
   public int x;
   public int y;
   /**
    * Indexes whichever direction array draw picks, so it must stay within 0 to 2.
    */
   public int frame = 0;
   /**
    * Codes used by draw: 1 right, 2 up, 3 left, 4 down; any other value draws nothing.
    */
   public int direction;
   
   public DirectionalSprite(int ix,int iy,int dir){
      x = ix;
      y = iy;
      direction = dir;
      try {
          rightImages[0] = Image.createImage("/RT.png");
          rightImages[1] = Image.createImage("/RT.png");
          rightImages[2] = Image.createImage("/RT.png");
          leftImages[0] = Image.createImage("/LT.png");
          leftImages[1] = Image.createImage("/LT.png");
          leftImages[2] = Image.createImage("/LT.png");
          upImages[0] = Image.createImage("/UT.png");
          upImages[1] = Image.createImage("/UT.png");
          upImages[2] = Image.createImage("/UT.png");
          downImages[0] = Image.createImage("/DT.png");
          downImages[1] = Image.createImage("/DT.png");
          downImages[2] = Image.createImage("/DT.png");
       } //try ends
      catch (Exception ex1) {
          System.out.println("Exception in Ball image loading"+ex1);
          }
      frame =0;
    }
   /**
    * The checks are separate ifs, but the codes are distinct, so at most one image is drawn;
    * anchor 3 centers it on x,y.
    */
   public final void draw(Graphics g){ 
      if(direction==1){
        g.drawImage(rightImages[frame],x,y,3);
      }
      if(direction==2){
        g.drawImage(upImages[frame],x,y,3);
      }
      if(direction==3){
        g.drawImage(leftImages[frame],x,y,3);
      }
      if(direction==4){
        g.drawImage(downImages[frame],x,y,3);
      }
   }
}
