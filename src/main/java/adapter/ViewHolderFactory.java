package adapter;

/**
 * Builds the holder for the rows of one type id; the adapter inflates the layout named by that id
 * and hands the view in.
 */
public interface ViewHolderFactory {
    int getTypeId();

    Object createViewHolder(Object view);
}
