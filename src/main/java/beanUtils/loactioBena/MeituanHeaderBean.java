package beanUtils.loactioBena;

/**
 * Header row of the city list (located and hot cities above the A-Z rows). The city screen keeps
 * a list of them but adds no rows yet, so the header carries no data.
 */
public class MeituanHeaderBean {
}
