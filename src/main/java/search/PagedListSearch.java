package search;

public interface PagedListSearch {
    void loadPage(int page);
}
