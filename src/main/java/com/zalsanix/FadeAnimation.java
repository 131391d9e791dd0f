/*
 * Runnable that animates a LoadingOverlay on whatever thread runs it. If the overlay's baseline is
 * zero it first seeds the tick, then marks the overlay running. It then repaints and advances a
 * wrapping frame index in a loop that sleeps between frames until the thread is interrupted. Only
 * an instance built with fadeIn false tears the overlay down afterwards: it clears running,
 * repaints, hides the overlay and removes the overlay as its own mouse listener.
 */
package com.zalsanix;

  class FadeAnimation implements Runnable
     {

          final LoadingOverlay      overlay;
                    
           /**
            * Decides both the sleep interval between frames and whether run tears the overlay down
            * at the end; the constructor always overwrites this default.
            */
           private boolean fadeIn = true;         
     
           protected FadeAnimation (LoadingOverlay     overlay, boolean fadeIn)
           {
        
               this.overlay = overlay;
                    
               this.fadeIn = fadeIn;
           }
        
           @Override
           public void run ()
           {
        
                   // With a zero baseline the tick starts at 255 for a fade in and at 0 for a fade
                   // out; any other baseline leaves the tick as it is.
                   if ( overlay.baseline == 0)
                   {
                        overlay.tick = fadeIn ? 255 : 0;      
                   }


                      overlay.running = true;                

               // animates until the thread is interrupted
               for (boolean fadeIn = this.fadeIn; ! Thread.interrupted();)
               {
       
                    overlay.repaint();

                    overlay.frameIndex = ( overlay.frameIndex + 1) ;
                  
                       // frameIndex cycles from 0 to threshold - 1, so with threshold 8 the
                       // sequence runs 6, 7, 0, 1.
                       if ( overlay.frameIndex >=  overlay.threshold)
                           overlay.frameIndex = 0;                               
                               
                           try
                           {
                                            
                               // A fade in waits a fixed 250 ms; a fade out waits 1000 / fontSize
                               // ms, truncated, so fontSize 12 gives 83 ms, and fontSize 0 gives
                               // float infinity, which the int cast turns into Integer.MAX_VALUE.
                               int sleep = fadeIn ? 250 : (int) (1000.0f /  overlay.fontSize);  
                               Thread.sleep (sleep);
                                                                
                           }
                                             
                           catch (InterruptedException e)
                           {
                               // Thread.sleep clears the interrupt status when it throws, so the
                               // loop test would not see the interrupt; break leaves the loop
                               // instead.
                               break;
                          }
                  
                        Thread.yield ();

             }

                 // A fade in returns here and leaves the overlay running and visible; only the
                 // fade-out path below resets it.
                 if (this.fadeIn)
                 {
                    return;
                                         
                  }
                   overlay.running = false;                 
                   overlay.repaint();                  
                   overlay.setVisible(false);    
                   overlay.removeMouseListener(overlay);

        }
    };
