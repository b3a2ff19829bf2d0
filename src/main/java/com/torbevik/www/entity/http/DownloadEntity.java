package com.torbevik.www.entity.http;

/**
 * Has no fields or methods, so instances carry no data.
 */
public class DownloadEntity {
}
