package ch999.app.UI.Model.Bean;

import java.util.List;

/**
 * The cookie-report configuration (app/commonConfig/interfaceList/v1): the search API path and
 * the addresses that may receive the location cookies.
 */
public class CookieReportConfigBean {
    private String searchUrl;
    private List<String> addressReport;

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public List<String> getAddressReport() {
        return addressReport;
    }

    public void setAddressReport(List<String> addressReport) {
        this.addressReport = addressReport;
    }
}
