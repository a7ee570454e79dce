package com.talranix.blossom.View.DataFetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataFetchManagerTest {

    @Test
    public void lastPullDefaultsTo2000AndKeepsWhatWasSet() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(new DateTime(2000, 1, 1, 0, 0, 0), DataFetchManager.getLastPull(context));

        DateTime before = new DateTime().minusSeconds(1);
        DataFetchManager.setLastPull(context);
        assertTrue(DataFetchManager.getLastPull(context).isAfter(before));
    }
}
