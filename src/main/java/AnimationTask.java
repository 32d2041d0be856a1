/*
 * Timer task that animates the splash canvas. Each tick it advances the loading progress every
 * second tick during phase 0, moves the logo through a drop, bounce and settle during phase 1,
 * counts fade ticks once the logo settles, and then refreshes the canvas.
 */
import java.util.TimerTask;

final class AnimationTask extends TimerTask
{
	int frameCount;
	SplashCanvas splash;

	public AnimationTask(SplashCanvas splash)
	{
		this.splash = splash;
	}

	public final void run()
	{
		// frameCount cycles 1, 2, 0 in every phase, so progress rises once per two ticks, but only
		// while phase is 0.
		this.frameCount = (this.frameCount + 1);
		if(this.frameCount == 2)
		{
			if(this.splash.phase == 0)
			{
				this.splash.progress = (this.splash.progress + 1);
			}
			this.frameCount = 0;
		}
		if(this.splash.phase == 1)
		{
			// Drop the logo down, bounce it back up, then let it settle again
			if(this.splash.settleStage < 2)
			{
				// The (bounceStage, settleStage) state: 1,0 climbs 320 to 220 in 20 ticks,
				// then 2,1 sinks back in 100 ticks.
				if((this.splash.bounceStage == 0) && (this.splash.settleStage == 0))
				{
					// Initial drop of 20 units per tick, which runs until logoY reaches 320 or
					// more.
					this.splash.logoY += 20;
				}
				// This fires on the same tick the drop reaches 320, so the first 5-unit climb
				// happens within that tick.
				if(this.splash.logoY >= 320)
				{
					this.splash.bounceStage = 1;
				}
				if(this.splash.bounceStage == 1)
				{
					this.splash.logoY -= 5;
					if(this.splash.logoY <= 220)
					{
						this.splash.settleStage = 1;
						this.splash.bounceStage = 2;
					}
				}
				if(this.splash.settleStage == 1)
				{
					this.splash.logoY += 1;
					if(this.splash.logoY >= 320)
					{
						this.splash.settleStage = 2;
						this.splash.bounceStage = 2;
					}
				}
			}
			// With both stages at 2 the motion block is skipped from then on, and fadeCounter
			// grows by one per tick.
			if((this.splash.bounceStage == 2) && (this.splash.settleStage == 2))
			{
				this.splash.fadeCounter = (this.splash.fadeCounter + 1);
			}
		}
		this.splash.refresh();
	}
}
