package com.ch999.home.model.bean.waterfall;

import com.ch999.home.model.bean.CommonProductBean;

import java.util.List;

/**
 * The repair floor: a repair entry with its common faults.
 */
public class BgRepairEntity {
    public RepairBean repairBean;

    public static class RepairBean {
        public List<CommonProductBean> fault;
        public String repairName;
        public String link;
    }
}
