package citysearch;

/**
 * A screen that searches cities and stores: store hits reach onSucc, city (map place) hits
 * onSearchCitySucc, failures onFail.
 */
public interface CityView {
    void onSucc(Object data);

    void onSearchCitySucc(Object data);

    void onFail(String message);
}
