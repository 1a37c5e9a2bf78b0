package adapter;

/**
 * One row of a {@link MultiTypeAdapter}: a stable id and the type id (the row's layout) that picks
 * the {@link ViewHolderFactory} showing it.
 */
public abstract class Identifiable {
    private final long id;

    private final int typeId;

    protected Identifiable(long id, int typeId) {
        this.id = id;
        this.typeId = typeId;
    }

    public long getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }
}
