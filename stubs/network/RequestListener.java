// Stands in for the app's chart/feature request listener (internal interface under a short package).
package network;

import charts.ChartEntry;

public interface RequestListener {
    void onChartData(String symbol, ChartEntry entry);

    void onVisited(String key);
}
