package com.ch999.topic.model;

/**
 * A store of the nearby-store list, kept by NearbyStorePresenter.
 */
public class StoreData {
}
