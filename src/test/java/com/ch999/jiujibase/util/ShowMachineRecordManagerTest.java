/*
 * Checks how ShowMachineRecordManager groups saved durations by date and shop. Saves for the same
 * shop on one date add up, and a new shop gets a second record after it. Each removeRecord call
 * drops the first record of that date until the date itself is gone.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ch999.jiujibase.data.ModelMachineRecordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowMachineRecordManagerTest {

    @Test
    public void durationsAddUpPerShopAndRemovingTheLastRecordDropsTheDate() {
        ShowMachineRecordManager manager = ShowMachineRecordManager.getInstance();
        manager.saveRecord("2026-12-16", "100", "s1", 30);
        manager.saveRecord("2026-12-16", "100", "s1", 12);
        manager.saveRecord("2026-12-16", "100", "s2", 5);

        List<ModelMachineRecordEntity> all = manager.getAllRecords();
        assertEquals(1, all.size());
        List<ModelMachineRecordEntity.RecordBean> beans = all.get(0).getRecordBeans();
        assertEquals(2, beans.size());
        // The two saves for s1 add up: 30 + 12 = 42.
        assertEquals(42, beans.get(0).getDuration());
        assertEquals("s2", beans.get(1).getShopid());

        // removeRecord takes the id before the date, the reverse of saveRecord's date-then-id
        // order.
        manager.removeRecord("100", "2026-12-16");
        assertEquals("s2", manager.getAllRecords().get(0).getRecordBeans().get(0).getShopid());
        manager.removeRecord("100", "2026-12-16");
        assertTrue(manager.getAllRecords().isEmpty());
        // Removing from a date with no records changes nothing and throws nothing.
        manager.removeRecord("100", "2026-12-16");
    }
}
