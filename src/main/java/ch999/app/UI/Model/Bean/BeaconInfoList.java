/*
 * Holds the beacon list that BeaconScanner matches scanned adverts against and reports from. It is
 * plain getters and setters with no checks, so any field may be null as received.
 */
package ch999.app.UI.Model.Bean;

import java.util.List;

/**
 * The beacon list (lbs/beaconInfo/list), handed to BeaconPresenter.BeaconView.showBeaconList: the
 * stores' beacons, each known by its iBeacon uuid, major and minor.
 */
public class BeaconInfoList {
    private List<BeaconInfo> list;

    public List<BeaconInfo> getList() {
        return list;
    }

    public void setList(List<BeaconInfo> list) {
        this.list = list;
    }

    /** One store beacon. */
    public static class BeaconInfo {
        /**
         * Key of the once-only report set and the id sent in each report.
         */
        private String beaconId;
        /**
         * Compared ignoring case with the scanned uuid in its 36-character hyphenated form.
         */
        private String uuid;
        /**
         * Compared as decimal text, so a scanned 0x0102 matches only "258", not a padded or hex
         * form.
         */
        private String major;
        private String minor;
        /**
         * Passed unchanged to the report call.
         */
        private int type;

        public String getBeaconId() {
            return beaconId;
        }

        public void setBeaconId(String beaconId) {
            this.beaconId = beaconId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getMinor() {
            return minor;
        }

        public void setMinor(String minor) {
            this.minor = minor;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
