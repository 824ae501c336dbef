package pos.reports.common.uiKey;

/** A load that a report key starts (see TableKey). */
public interface DataLoader {
    void load();
}
