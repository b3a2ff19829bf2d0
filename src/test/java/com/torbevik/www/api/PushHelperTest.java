package com.torbevik.www.api;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    @Test
    public void customMessageKeepsItsPageAndIgnoresOneWithoutIt() {
        Utils.init(RuntimeEnvironment.getApplication());
        PushHelper.handleCustom(RuntimeEnvironment.getApplication(), "{\"h5url\":\"http://h5.example/a\"}");
        assertEquals("http://h5.example/a", PushHelper.getH5Url());

        PushHelper.handleCustom(RuntimeEnvironment.getApplication(), "{\"other\":1}");
        assertEquals("http://h5.example/a", PushHelper.getH5Url());
    }
}
