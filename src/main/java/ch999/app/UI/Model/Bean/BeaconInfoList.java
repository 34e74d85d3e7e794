package ch999.app.UI.Model.Bean;

/**
 * The beacon list (lbs/beaconInfo/list), handed to BeaconPresenter.BeaconView.showBeaconList.
 * Nothing reads its members.
 */
public class BeaconInfoList {
}
