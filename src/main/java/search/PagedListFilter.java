package search;

public interface PagedListFilter {
    void loadPage(int page);
}
