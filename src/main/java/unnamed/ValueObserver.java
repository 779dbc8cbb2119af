package unnamed;

/** Gets each new value of what it watches. */
public interface ValueObserver<T> {
    void onChanged(T value);
}
