/*
 * Static int dimension resource ids for button insets and paddings, control corners and padding,
 * and the icon layer inset. The fields are not final, so any code can reassign them.
 */
package app.main.ui;

public final class DimenRes {
    public static int button_inset_horizontal_material   = 0x7f07005c;
    public static int button_inset_vertical_material     = 0x7f07005d;
    public static int button_padding_horizontal_material = 0x7f07005e;
    public static int button_padding_vertical_material   = 0x7f07005f;
    public static int control_corner_material            = 0x7f07007b;
    public static int control_padding_material           = 0x7f07007c;
    public static int icon_layer_inset                   = 0x7f0700ee;

}
