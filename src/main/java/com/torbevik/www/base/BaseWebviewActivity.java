/*
 * Abstract subclass of the event-bus activity that adds no behavior.
 */
package com.torbevik.www.base;

public abstract class BaseWebviewActivity extends BaseEventbusActivity {

}
