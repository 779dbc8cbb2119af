package unnamed;

public class PickNickStore {

    /** The picked friend's nickname from the last board, or "尚未选取". */
    public static String getNick(DataStore dataStore) {
        return dataStore.getString("pick_user_nick", "尚未选取");
    }
}
