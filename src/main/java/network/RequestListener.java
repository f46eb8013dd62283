package network;

import charts.ChartEntry;

public interface RequestListener {
    void onChartData(String symbol, ChartEntry entry);

    void onVisited(String key);
}
