/*
 * Turns user data into text and back by its class: a String as it is, any other class through its
 * static valueOf(String), so a class without one is refused on writing already.
 */
package app.util;

public class UserDataResolver {
  private static final UserDataResolver INSTANCE = new UserDataResolver();

  public static UserDataResolver getInstance() {
    return INSTANCE;
  }

  public Object resolve(String data, Class type) throws Exception {
    return type == String.class ? data : type.getMethod("valueOf", String.class).invoke(null, data);
  }

  public String convertToString(Object value, Class type) throws Exception {
    if (type != String.class) {
      type.getMethod("valueOf", String.class);
    }
    return String.valueOf(value);
  }
}
