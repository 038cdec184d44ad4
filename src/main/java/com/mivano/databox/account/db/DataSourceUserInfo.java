package com.mivano.databox.account.db;

import com.mivano.databox.account.user.User;

/**
 * Stores one user record per user ID; update and delete return affected row counts.
 */
public interface DataSourceUserInfo
{
    /**
     * 插入用户记录，如果表里已经存在相同的ID，则覆盖
     * @param info 用户信息
     */
    int update( User info );

    /**
     * 删除记录
     * @param userId 用户ID
     */
    int delete( String userId );

    /**
     * 根据用户ID获取用户信息
     * @param userId 用户ID
     * @return 用户信息
     */
    User query( String userId );
}
