package com.ch999.topic.model;

/**
 * The stores suggested for a keyword (cityService/storeAssociate/v1). Nothing reads its members.
 */
public class StoreSearchData {
}
