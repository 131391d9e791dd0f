package com.zalsanix;

import java.util.TimerTask;

/**
 * Timer task that moves the animated rectangle of an AnimationPanel one step
 * per run, depending on the active phase, and resets the panel once the
 * rectangle has passed its target position.
 */
public class AnimationTask2 extends TimerTask {
   final AnimationPanel panel;

   public AnimationTask2(AnimationPanel panel){
      this.panel = panel;
   }
   
   public void run(){
      panel.repaint();
      if(panel.phaseOne){
         panel.currentX -= 20; panel.currentY -= 15; panel.currentWidth -= 10; panel.currentHeight -= 5;
      }else if(panel.phaseTwo){
         panel.currentX += 5; panel.currentY -= 15; panel.currentWidth -= 10; panel.currentHeight -= 5;
      }else if(panel.phaseThree){
         panel.currentX += 5; panel.currentY += 10; panel.currentWidth -= 10; panel.currentHeight -= 5;
      }else if(panel.phaseFour){
         panel.currentX += 5; panel.currentY += 10; panel.currentWidth += 15; panel.currentHeight -= 5;
      }
      
      if(panel.phaseOne){
         if(panel.currentX < panel.targetX){
            reset();
         }
      }else if(panel.phaseTwo){
         if(panel.currentX > panel.targetX){
            reset();
         }
      }else if(panel.phaseThree){
         if(panel.currentX > panel.targetX){
            reset();
         }
      }else if(panel.phaseFour){
         if(panel.currentX > panel.targetX){
            reset();
         }
      }
   }
   
   /**
    * Restores the panel to its target bounds, clears all state flags
    * and stops the animation timer.
    */
   public void reset(){
      panel.startX = panel.targetX; panel.startY = panel.targetY;
      panel.startWidth = panel.targetWidth; panel.startHeight = panel.targetHeight;
      panel.currentX = panel.targetX; panel.currentY = panel.targetY;
      panel.currentWidth = panel.targetWidth; panel.currentHeight = panel.targetHeight;
      panel.started = false; panel.paused = false; panel.finished = false; panel.reversed = false;

      panel.phaseOne = false; panel.phaseTwo = false; panel.phaseThree = false; panel.phaseFour = false;
      panel.repaint();
      panel.animationTimer.cancel();
   }
}
