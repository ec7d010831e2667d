package app.db;

import java.util.List;

/**
 * 数据库操作者接口
 */
public interface DataBaseOperator {

    /**
     * 添加
     */
    void insert(Object object);

    /**
     * 清空表中数据
     */
    <T> void dropTable(Class<T> clazz);

    /**
     * 查询单个数据
     *
     * @param selection     查询条件与参数，成对出现
     * @return 查询结果
     */
    <T> T queryOne(Class<T> clazz, String... selection);

    /**
     * 查询多个数据
     *
     * @param selection     查询条件与参数，成对出现
     * @return 查询结果
     */
    <T> List<T> queryList(Class<T> clazz, String... selection);


}
