/*
 * An event carrying a single int progress value, set by its constructor.
 */
package com.torbevik.www.entity.event;

public class ProgressEvent {

  public ProgressEvent(int progress){
      this.progress = progress;
  }

    public int progress ;

}
