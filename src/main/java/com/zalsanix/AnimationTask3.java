/*
 * Drives a swing of an AnimationPanel from a timer. Each run repaints the panel, moves leftPos and
 * rightPos one unit in opposite directions, and shifts phaseA and phaseB by 0.011 in opposite
 * directions. Reaching an end clamps both positions and counts a cycle. After that the task
 * restores startA and startB, cancels the panel's refreshTimer and stores a fresh task.
 */
package com.zalsanix;

import java.util.TimerTask;

public class AnimationTask3 extends TimerTask {
	final AnimationPanel owner;

	public AnimationTask3(AnimationPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public void run() {
		this.owner.repaint();
		this.owner.running = true;
		// It steps back only while movingBack is set and leftPos is above minPos; otherwise it
		// steps forward and clears movingBack.
		if ((this.owner.leftPos > this.owner.minPos) & this.owner.movingBack) {
			this.owner.leftPos--;
			this.owner.rightPos++;
			this.owner.phaseA -= 0.011F;
			this.owner.phaseB += 0.011F;
		} else {
			this.owner.movingBack = false;
			this.owner.leftPos++;
			this.owner.rightPos--;
			this.owner.phaseA += 0.011F;
			this.owner.phaseB -= 0.011F;
		}
		if (this.owner.leftPos < this.owner.minPos) {
			this.owner.leftPos = this.owner.minPos;
			this.owner.rightPos = this.owner.minPos;
			this.owner.movingBack = false;
			this.owner.cycles++;
		}
		// Example: minPos 0, maxPos 3 and leftPos 0 give 1, 2, 3 on successive runs; the next run
		// reaches 4, clamps both positions to 3, sets movingBack and counts a cycle, which ends
		// the animation.
		if (this.owner.leftPos > this.owner.maxPos) {
			this.owner.leftPos = this.owner.maxPos;
			this.owner.rightPos = this.owner.maxPos;
			this.owner.movingBack = true;
			this.owner.cycles++;
		}
		// Keeps phaseA within 0.001 and startA, with anything under 0.0012 snapping to 0.001.
		if (this.owner.phaseA < 0.0012F) {
			this.owner.phaseA = 0.001F;
		}
		if (this.owner.phaseA > this.owner.startA) {
			this.owner.phaseA = this.owner.startA;
		}
		// Until a cycle is counted the task keeps running on its timer.
		if (this.owner.cycles <= 0) {
			return;
		}
		// one full swing is done: reset and stop the animation
		this.owner.cycles = 0;
		this.owner.phaseA = this.owner.startA;
		this.owner.phaseB = this.owner.startB;
		this.owner.refreshTimer.cancel();
		this.owner.running = false;
		// A TimerTask can be scheduled only once, so a new one is left in refreshTask for the next
		// start.
		this.owner.refreshTask = new AnimationTask3(this.owner);
	}
}
