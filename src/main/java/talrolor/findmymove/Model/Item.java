package talrolor.findmymove.Model;

/**
 * A vehicle of the fleet list. Its keys (vid, vehicle_registration, type_model_code,
 * vehicle_status, datetime, address, speed) are the ones Location already reads.
 */
public class Item extends Location {
}
