package talrolor.findmymove.Model;

/**
 * An entry of LoginResponse's vehicle list. Nothing reads its members.
 */
public class Vehicle {
}
