/*
 * Runs a DataLoader's steps in a fixed order on its own thread: load, prepare, then compute two
 * ranges into DataLoader's static result fields.
 */
package com.zalsanix;

class DataLoaderThread
    extends Thread {

  final DataLoader dataLoader;

  DataLoaderThread(DataLoader dataloader) {
    dataLoader = dataloader;
  }

  @Override
  public void run() {
    dataLoader.loadData();
    dataLoader.prepare();
    DataLoader.firstResult = dataLoader.compute(dataLoader.firstStart, dataLoader.firstEnd);
    DataLoader.secondResult = dataLoader.compute(dataLoader.secondStart,
        dataLoader.secondEnd);
  }
}
