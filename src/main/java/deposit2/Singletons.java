package deposit2;

/**
 * Three marker types with private constructors. Each therefore has exactly one INSTANCE, and
 * values can be compared by identity.
 */
public interface Singletons {
    public static final class SingletonFirst implements Singletons {
        public static final SingletonFirst INSTANCE = new SingletonFirst();

        private SingletonFirst() {
        }
    }

    public static final class SingletonSecond implements Singletons {
        public static final SingletonSecond INSTANCE = new SingletonSecond();

        private SingletonSecond() {
        }
    }

    public static final class SingletonThird implements Singletons {
        public static final SingletonThird INSTANCE = new SingletonThird();

        private SingletonThird() {
        }
    }
}
