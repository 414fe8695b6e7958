package inject;

public interface InstanceProvider<T> {
    T get();
}
