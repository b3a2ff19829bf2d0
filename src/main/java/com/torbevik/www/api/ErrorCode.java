/*
 * Lists the result codes the API layer tells apart, and each constant supplies its number by
 * overriding the abstract getCode. The values fall in groups: 0, 1, 2 and -1 for general outcomes,
 * 61xxx for account and parameter checks, 63xxx for session state, and 64xxx for token and
 * signature checks.
 */
package com.torbevik.www.api;

public enum ErrorCode {
    SUCCECC {
        @Override
        public int getCode() {
            return 0;
        }
    },//成功时返回此值
    FAIL {
        @Override
        public int getCode() {
            return 1;
        }
    },
    NOT_LOGGED_IN {
        @Override
        public int getCode() {
            return 2;
        }
    },
    SYSTEM_EXCEPTION {//系统异常
        @Override
        public int getCode() {
            return -1;
        }
    },
    USERNAME_EMPTY {
        @Override
        public int getCode() {//用户帐号不能为空
            return 61001;
        }
    }, USERNAME_OR_PSD_EMPTY {
        @Override
        public int getCode() {//用户帐号或密码不能为空
            return 61002;
        }
    }, USERNAME_ERROR {
        @Override
        public int getCode() {//用户帐号不存在
            return 61003;
        }
    }, USERNAME_OR_PSD_ERROR {
        @Override
        public int getCode() {//用户帐号或密码错误
            return 61004;
        }
    }, PARAMETER_EXCEPTION {
        @Override
        public int getCode() {//参数异常
            return 61005;
        }
    }, LOGON_EXPIRES {
        @Override
        public int getCode() {//登录过期，请重新登录
            return 63004;
        }
    }, LOGON_OTHER_DEVICE {
        @Override
        public int getCode() {//您的账号在其他设备上登录！
            return 63017;
        }
    }, LACK_OF_TOKENID {
        @Override
        public int getCode() {//用户凭证 tokenId不能为空
            return 64001;
        }
    }, LACK_OF_SIGNATURE {
        @Override
        public int getCode() {//signature不能为空
            return 64002;
        }
    }, LACK_OF_PARAMETERS {
        @Override
        public int getCode() {//缺少参数
            return 64003;
        }
    }, SIGNATURE_ERROR {
        @Override
        public int getCode() {//signature校验不通过
            return 64004;
        }
    };

    /**
     * Every constant must override this, and the value differs from the enum ordinal. FAIL has
     * ordinal 1 and code 1, but SYSTEM_EXCEPTION has ordinal 3 and code -1, so compare results
     * through getCode, never ordinal().
     */
    public abstract int getCode();
}
