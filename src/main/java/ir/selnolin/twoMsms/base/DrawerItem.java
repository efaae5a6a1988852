/*
 * Holds the label text for one drawer row, fixed once constructed.
 */
package ir.selnolin.twoMsms.base;

public class DrawerItem {

    private String label;

    public DrawerItem(String label){
        this.label = label;
    }

    public String getLabel(){
        return label;
    }
}
