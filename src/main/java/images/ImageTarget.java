package images;

public interface ImageTarget {
}
