package elleVik;

/**
 * Callbacks that push updated item counts and money totals back to the view.
 */
public interface JinHuoDanInterFaceView {

    void updateSpec(String count, String money);
    void update(boolean isDeleAll, double distributionPrice);
    void updateDel(int count, String money, int moneys);

}
