/*
 * Drives a four-offset slide animation on an AnimationPanel from a timer: each run queues a
 * repaint, shifts the offsets by the amounts of the first step flag that is set, and stops the
 * panel's scrollTimer once slideD passes 540.
 */
package com.zalsanix;

import java.util.TimerTask;

/** Timer task that repaints the animation panel and advances its positions each tick. */
public class AnimationTask extends TimerTask {
    final AnimationPanel panel;

    public AnimationTask(AnimationPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.repaint();

        // Flags are tested in order, so when several are set only the earliest one's amounts
        // apply; with none set nothing moves, slideD included.
        if (panel.stepOneActive) {
            panel.slideA += 20;
            panel.slideB += 15;
            panel.slideC += 10;
            panel.slideD += 5;
        } else if (panel.stepTwoActive) {
            panel.slideA -= 5;
            panel.slideB += 15;
            panel.slideC += 10;
            panel.slideD += 5;
        } else if (panel.stepThreeActive) {
            panel.slideA -= 5;
            panel.slideB -= 10;
            panel.slideC += 10;
            panel.slideD += 5;
        } else if (panel.stepFourActive) {
            panel.slideA -= 5;
            panel.slideB -= 10;
            panel.slideC -= 15;
            panel.slideD += 5;
        }

        if (panel.slideD > 540) {
            panel.finished = true;

            panel.savedA = panel.slideA;
            panel.savedB = panel.slideB;
            panel.savedC = panel.slideC;
            panel.savedD = panel.slideD;
            panel.savedStepOne = panel.stepOneActive;
            panel.savedStepTwo = panel.stepTwoActive;
            panel.savedStepThree = panel.stepThreeActive;
            panel.savedStepFour = panel.stepFourActive;
            panel.scrollTimer.cancel();

            return;
        }
    }
}
