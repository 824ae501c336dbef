package px.beverage.pos.entr.ui;

import px.bev.db.pos.vchmaster.VchMasterLoader;

/** A saved TRANSIT LOST voucher, opened to add or remove lines of its purchase. */
public class Transit_Lost extends Excise_Lost {

    public Transit_Lost(long id) {
        super(new VchMasterLoader().loadById(id));
    }
}
