/*
 * An event holding two script strings and a tag, all set by its only constructor.
 */
package com.torbevik.www.entity.event;

/*
* js 方法类
* */
public class JsEvent {


    public JsEvent(String js_1,String js_2,String tag){
        this.js_1 = js_1 ;
        this.js_2 = js_2 ;
        this.tag = tag;
    }

    public String js_1 ;
    public String js_2 ;
    public String tag ;

}
