package com.torbevik.www.entity.db;

import org.litepal.crud.DataSupport;

/**
 * LitePal table for a config module. The app only clears it (MyappUtils), so it has no columns
 * of its own yet.
 */
public class VipwebEntity extends DataSupport {
}
