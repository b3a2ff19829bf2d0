package com.talsavel.commonlibrary.exceptionui;

/**
 * Declares no fields or methods; nothing here manages any view.
 */
public class ExceptionUiManager {


}
