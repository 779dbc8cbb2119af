package unnamed;

/** The private store of one express widget, named by its serial id. */
public class SerialStorage extends DataStore {

    public SerialStorage(String serialId) {
        super(serialId);
    }
}
