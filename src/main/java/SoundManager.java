import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Holds one MIDI player per sound. play and stop take the player to act on as an argument.
 */
final class SoundManager {
    Player crashPlayer ;
Player endPlayer;
Player  levelCompletePlayer ;
    Player backgroundPlayer;

  /**
     * Is Sound Enabled (1 = on, 0 = off).
     *
     */

    public int soundEnabled  ;
    /**
     * Sound starts enabled. The midlet argument is not kept.
     */
    public SoundManager(GameMidlet midlet){
      soundEnabled = 1;
    }

    /**
     * Plays the given player from the start if sound is enabled.
     */
    
   public final void play( final int loopCount,Player p ) {
    // When sound is off the call does nothing. A null player throws inside the try and is only
    // logged.
    if ( soundEnabled == 1 ) {
        try {
            // Stops and rewinds first, so every call restarts from the beginning even if the sound
            // was still playing.
            p.stop();
            p.setMediaTime( 0 );
            p.setLoopCount( loopCount );
            p.start();
        }
        catch ( final Exception pE ) {
			System.out.println( "play ex ==> " + pE );
        }
    }
}


    /**
      * This method stops the sound.
      */
    public static void stop(Player p) {


		try {
        
            p.stop();
        }
        catch ( final Exception pE ) {
			System.out.println( "stop ex==> " + pE );
        }
}
    /**
     * Creates and prefetches the crash sound player.
     */
    final void loadCrashMusic() {
		InputStream is;
		try {
		is = getClass().getResourceAsStream("/Crash.mid");
		     crashPlayer = Manager.createPlayer(is,"audio/midi");
		 
		   
      // Plays once. Realizing and prefetching now means a later start does not wait for loading. A
      // failure before createPlayer returns leaves crashPlayer as it was and is only logged.
      crashPlayer.setLoopCount(1);
      crashPlayer.realize();
	  crashPlayer.prefetch();
    
		}
		catch (Exception ex) {
           ex.printStackTrace();
           System.out.println("MediaException in my sound ==>"+ex);
        }
    }
      final void loadEndMusic() {
		InputStream is;
		try {
		is = getClass().getResourceAsStream("/end.mid");
		     endPlayer = Manager.createPlayer(is,"audio/midi");
		 
		   
	       endPlayer.setLoopCount(1);
      endPlayer.realize();
	endPlayer.prefetch();
    
		}
		catch (Exception ex) {
           ex.printStackTrace();
           System.out.println("MediaException in my sound ==>"+ex);
        }
    }
	 final void loadLevelCompleteMusic() {
		InputStream is;
		try {
		is = getClass().getResourceAsStream("/LevelComplete.mid");
		    levelCompletePlayer = Manager.createPlayer(is,"audio/midi");
		 
		  levelCompletePlayer.setLoopCount(1);
      levelCompletePlayer.realize();
	 
	levelCompletePlayer.prefetch();
    
		}
		catch (Exception ex) {
           ex.printStackTrace();
           System.out.println("MediaException in my sound ==>"+ex);
        }
    }

	 final void loadBackgroundMusic() {
		InputStream is;
		try {
		is = getClass().getResourceAsStream("/Background.mid");
		     backgroundPlayer = Manager.createPlayer(is,"audio/midi");
		 
		   backgroundPlayer.setLoopCount(1);
      backgroundPlayer.realize();
	 
	backgroundPlayer.prefetch();
    
		}
		catch (Exception ex) {
           ex.printStackTrace();
           System.out.println("MediaException in my sound ==>"+ex);
        }
    }
	
	
    
}
